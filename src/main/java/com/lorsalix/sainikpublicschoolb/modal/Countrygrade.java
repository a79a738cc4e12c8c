package com.lorsalix.sainikpublicschoolb.modal;

import java.util.ArrayList;

// A student row with the grades to pick from (listItem) and the grade picked.
public class Countrygrade extends Country {
    ArrayList<String> listItem;
    String greadeValue;

    public Countrygrade(String code, String name, boolean selected, ArrayList<String> listItem, String greadeValue) {
        super(code, name, selected);
        this.listItem = listItem;
        this.greadeValue = greadeValue;
    }

    public ArrayList<String> getListItem() {
        return listItem;
    }

    public String getGreadeValue() {
        return greadeValue;
    }

    public void setGreadeValue(String greadeValue) {
        this.greadeValue = greadeValue;
    }
}
