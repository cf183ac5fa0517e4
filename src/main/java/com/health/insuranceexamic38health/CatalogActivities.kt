/*
 * Declares the three language catalog screens as MenuActivity subclasses that supply only a layout
 * and three button-to-activity pairs. MenuActivity's onCreate sets the layout, then gives each
 * listed button a listener that starts its paired set activity. The catalogs keep no state of
 * their own, so adding a set means adding a button to the layout and a pair here. Each id must
 * exist in the layout, since MenuActivity calls setOnClickListener on the found view without a
 * null check.
 */
package com.health.insuranceexamic38health

import com.health.insuranceexamic38health.DoubleFragmentEnglishActivity.DoubleActivityEnglishOne
import com.health.insuranceexamic38health.DoubleFragmentEnglishActivity.DoubleActivityEnglishThree
import com.health.insuranceexamic38health.DoubleFragmentEnglishActivity.DoubleActivityEnglishTwo
import com.health.insuranceexamic38health.DoubleFragmentHindiActivity.DoubleActivityHindiOne
import com.health.insuranceexamic38health.DoubleFragmentHindiActivity.DoubleActivityHindiThree
import com.health.insuranceexamic38health.DoubleFragmentHindiActivity.DoubleActivityHindiTwo
import com.health.insuranceexamic38health.DoubleFragmentPunjabiActivity.DoubleActivityPunjabiOne
import com.health.insuranceexamic38health.DoubleFragmentPunjabiActivity.DoubleActivityPunjabiThree
import com.health.insuranceexamic38health.DoubleFragmentPunjabiActivity.DoubleActivityPunjabiTwo

// Each language's catalog: its three sets with their facts, each start button opening its set.

class EnglishCatalogActivity : MenuActivity(
    R.layout.activity_english_catalog,
    R.id.button_english_catalog1 to DoubleActivityEnglishOne::class.java,
    R.id.button_english_catalog2 to DoubleActivityEnglishTwo::class.java,
    R.id.button_english_catalog3 to DoubleActivityEnglishThree::class.java
)

/**
 * Same shape as the English catalog: buttons 1 to 3 open Hindi sets One to Three, and the pair
 * order does not matter because each button gets its own listener.
 */
class HindiCatalogActivity : MenuActivity(
    R.layout.activity_hindi_catalog,
    R.id.button_hindi_catalog1 to DoubleActivityHindiOne::class.java,
    R.id.button_hindi_catalog2 to DoubleActivityHindiTwo::class.java,
    R.id.button_hindi_catalog3 to DoubleActivityHindiThree::class.java
)

/**
 * Punjabi catalog, wired like the other two: button N opens Punjabi set N.
 */
class PunjabiCatalogActivity : MenuActivity(
    R.layout.activity_punjabi_catalog,
    R.id.button_punjabi_catalog1 to DoubleActivityPunjabiOne::class.java,
    R.id.button_punjabi_catalog2 to DoubleActivityPunjabiTwo::class.java,
    R.id.button_punjabi_catalog3 to DoubleActivityPunjabiThree::class.java
)
