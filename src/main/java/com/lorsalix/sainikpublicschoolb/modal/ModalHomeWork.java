/*
 * Holds one homework entry for display: class, subclass, subject, description, publish and
 * submission dates, and a file reference, all as strings. The constructor sets all seven fields
 * and each has a getter and setter; no value is checked or converted.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalHomeWork {
    String ClassName;
    String HomeWorkDescription;
    String HomeworkPublishDate;
    String HomeWorkSubmissionDate;
    String SubclassName;
    String SubjectName;
    /**
     * HomeworkFile is plain text; an entry without a file holds whatever the caller passed, which
     * can be null or empty.
     */
    String HomeworkFile;

    public String getHomeworkFile() {
        return HomeworkFile;
    }

    public void setHomeworkFile(String homeworkFile) {
        HomeworkFile = homeworkFile;
    }

    /**
     * Parameter order matches the field declaration order, with homeworkFile last; all are
     * Strings, so swapped arguments still compile.
     */
    public ModalHomeWork(String className, String homeWorkDescription, String homeworkPublishDate, String homeWorkSubmissionDate, String subclassName, String subjectName, String homeworkFile) {
        ClassName = className;
        HomeWorkDescription = homeWorkDescription;
        HomeworkPublishDate = homeworkPublishDate;
        HomeWorkSubmissionDate = homeWorkSubmissionDate;
        SubclassName = subclassName;
        SubjectName = subjectName;
        HomeworkFile = homeworkFile;
    }
    /**
     * Dates come back as the stored text, unparsed.
     */
    public String getHomeWorkSubmissionDate() {
        return HomeWorkSubmissionDate;
    }

    public void setHomeWorkSubmissionDate(String homeWorkSubmissionDate) {
        HomeWorkSubmissionDate = homeWorkSubmissionDate;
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

    public String getHomeworkPublishDate() {
        return HomeworkPublishDate;
    }

    public void setHomeworkPublishDate(String homeworkPublishDate) {
        HomeworkPublishDate = homeworkPublishDate;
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
