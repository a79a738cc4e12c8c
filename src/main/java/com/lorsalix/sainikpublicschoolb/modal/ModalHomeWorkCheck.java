/*
 * Holds one homework entry with a list ID: class, subclass, subject, description, publish and
 * submission dates, and the ID, all as strings. The constructor sets all seven fields at once and
 * each field has a getter and setter; no value is validated.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalHomeWorkCheck {
    String ClassName;
    String HomeWorkDescription;
    String HomeworkPublishDate;
    String HomeWorkSubmissionDate;
    /**
     * The list ID is a String here, whereas ModalAdminHomeWork keeps the same-named field as an
     * int, so moving values between the two needs a conversion.
     */
    String StudentHomeWorkListID;
    String SubclassName;
    String SubjectName;

    /**
     * Parameters follow the field declaration order; with seven String parameters, a misordered
     * call still compiles.
     */
    public ModalHomeWorkCheck(String className, String homeWorkDescription, String homeworkPublishDate, String homeWorkSubmissionDate, String studentHomeWorkListID, String subclassName, String subjectName) {
        ClassName = className;
        HomeWorkDescription = homeWorkDescription;
        HomeworkPublishDate = homeworkPublishDate;
        HomeWorkSubmissionDate = homeWorkSubmissionDate;
        StudentHomeWorkListID = studentHomeWorkListID;
        SubclassName = subclassName;
        SubjectName = subjectName;
    }

    public String getHomeworkPublishDate() {
        return HomeworkPublishDate;
    }

    public void setHomeworkPublishDate(String homeworkPublishDate) {
        HomeworkPublishDate = homeworkPublishDate;
    }



    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getHomeWorkDescription() {
        return HomeWorkDescription;
    }

    public void setHomeWorkDescription(String homeWorkDescription) {
        HomeWorkDescription = homeWorkDescription;
    }

    public String getHomeWorkSubmissionDate() {
        return HomeWorkSubmissionDate;
    }

    public void setHomeWorkSubmissionDate(String homeWorkSubmissionDate) {
        HomeWorkSubmissionDate = homeWorkSubmissionDate;
    }

    /**
     * Returns the ID text as stored, which is null or empty when the caller supplied that.
     */
    public String getStudentHomeWorkListID() {
        return StudentHomeWorkListID;
    }

    public void setStudentHomeWorkListID(String studentHomeWorkListID) {
        StudentHomeWorkListID = studentHomeWorkListID;
    }

    public String getSubclassName() {
        return SubclassName;
    }

    public void setSubclassName(String subclassName) {
        SubclassName = subclassName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }
}
