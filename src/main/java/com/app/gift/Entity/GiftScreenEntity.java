/*
 * Holds a choice made in four filters (people, age, screen and price), each kept as a label and an
 * ID, plus an int currentPosition that starts at 0. The labels have setters but no getters, so
 * only the IDs and the position are read back.
 */
package com.app.gift.Entity;

public class GiftScreenEntity {
    private String people;
    /**
     * Each ID starts as "0", so its getter gives "0" rather than null until a setter stores
     * another value.
     */
    private String peopleID = "0";
    private String age;
    private String ageID = "0";
    private String screen;
    private String screenID = "0";
    private String price;
    private String priceID = "0";
    private int currentPosition;

    public void setPeople(String people) {
        this.people = people;
    }

    public void setPeopleID(String peopleID) {
        this.peopleID = peopleID;
    }

    public String getPeopleID() {
        return peopleID;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgeID(String ageID) {
        this.ageID = ageID;
    }

    public String getAgeID() {
        return ageID;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setScreenID(String screenID) {
        this.screenID = screenID;
    }

    public String getScreenID() {
        return screenID;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceID(String priceID) {
        this.priceID = priceID;
    }

    public String getPriceID() {
        return priceID;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
