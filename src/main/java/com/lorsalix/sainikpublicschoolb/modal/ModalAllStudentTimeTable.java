/*
 * Holds one timetable row as seven strings, one per weekday slot plus PeriodTime, all set by the
 * constructor and exposed through getters and setters.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalAllStudentTimeTable {

    /**
     * No slot is checked; a null argument stays null.
     */
    String Friday, Monday, PeriodTime, Saturday, Thursday, Tuesday, Wednesday;

    /**
     * Parameters come in alphabetical order, not weekday order, and are matched only by position.
     * WednesdayFragment puts the parsed subject, bracket text and period name into the Monday,
     * Saturday and Wednesday slots, so readers must use the same mapping.
     */
    public ModalAllStudentTimeTable(String Friday, String Monday, String PeriodTime, String Saturday, String Thursday, String Tuesday, String Wednesday) {
        this.Friday = Friday;
        this.Monday = Monday;
        this.PeriodTime = PeriodTime;
        this.Saturday = Saturday;
        this.Thursday = Thursday;
        this.Tuesday = Tuesday;
        this.Wednesday = Wednesday;


    }

    public String getFriday() {
        return Friday;
    }

    public void setFriday(String friday) {
        Friday = friday;
    }

    public String getMonday() {
        return Monday;
    }

    public void setMonday(String monday) {
        Monday = monday;
    }

    public String getPeriodTime() {
        return PeriodTime;
    }

    public void setPeriodTime(String periodTime) {
        PeriodTime = periodTime;
    }

    public String getSaturday() {
        return Saturday;
    }

    public void setSaturday(String saturday) {
        Saturday = saturday;
    }

    public String getThursday() {
        return Thursday;
    }

    public void setThursday(String thursday) {
        Thursday = thursday;
    }

    public String getTuesday() {
        return Tuesday;
    }

    public void setTuesday(String tuesday) {
        Tuesday = tuesday;
    }

    public String getWednesday() {
        return Wednesday;
    }

    public void setWednesday(String wednesday) {
        Wednesday = wednesday;
    }
}
