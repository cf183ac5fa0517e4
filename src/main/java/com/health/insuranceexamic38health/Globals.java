package com.health.insuranceexamic38health;

/**
 * One shared instance that holds the score of the set in progress: the question fragments store
 * it after each right answer, and the review screen shows it.
 */
public class Globals {
    private static Globals instance;
    private float data;

    private Globals() {}

    public static synchronized Globals getInstance() {
        if (instance == null) {
            instance = new Globals();
        }
        return instance;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }
}
