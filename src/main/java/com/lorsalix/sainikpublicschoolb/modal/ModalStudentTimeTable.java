/*
 * Holds one timetable row as plain strings. The constructor fills eight of the nine fields, and
 * each field has a getter and setter so callers can read or replace values after construction.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalStudentTimeTable {
    /**
     * Fields are package-private, so code in the same package can read or write them without the
     * accessors. EndDate is the one field the constructor does not fill, so it stays null until
     * setEndDate is called.
     */
    String EndDate;
    String classBatchName;
    String FromTime;
    String Name;
    String PeriodName;
    String SectionName;
    String SubjectName;
    String TimeTableDay;
    String ToTime;

    /**
     * Arguments are positional and all are String, so swapping two of them, for example FromTime
     * and ToTime, still compiles. The lowercase name parameter is stored in the Name field.
     */
    public ModalStudentTimeTable(String classBatchName,String FromTime, String name, String PeriodName, String SectionName, String SubjectName, String TimeTableDay, String ToTime){
     this.classBatchName=classBatchName;
     this.FromTime=FromTime;
     this.Name=name;
     this.PeriodName=PeriodName;
     this.SectionName=SectionName;
     this.SubjectName=SubjectName;
     this.TimeTableDay=TimeTableDay;
     this.ToTime=ToTime;

    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }
    public String getClassBatchName() {
        return classBatchName;
    }

    public void setClassBatchName(String classBatchName) {
        this.classBatchName = classBatchName;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getFromTime() {
        return FromTime;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    public String getPeriodName() {
        return PeriodName;
    }

    public void setPeriodName(String periodName) {
        PeriodName = periodName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTimeTableDay() {
        return TimeTableDay;
    }

    public void setTimeTableDay(String timeTableDay) {
        TimeTableDay = timeTableDay;
    }

    public String getToTime() {
        return ToTime;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }
}
