package com.health.insuranceexamic38health

/** The launcher: the language choice, each button opening that language's catalog. */
class MainActivity : MenuActivity(
    R.layout.activity_main,
    R.id.button_english to EnglishCatalogActivity::class.java,
    R.id.button_hindi to HindiCatalogActivity::class.java,
    R.id.button_punjabi to PunjabiCatalogActivity::class.java
)
