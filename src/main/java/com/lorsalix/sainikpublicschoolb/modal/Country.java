package com.lorsalix.sainikpublicschoolb.modal;

// A student row of HomeWorkCheckWithCheckBox: the student's id (code), name, and whether it is ticked.
public class Country {
    String code;
    String name;
    boolean selected;

    public Country(String code, String name, boolean selected) {
        this.code = code;
        this.name = name;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
