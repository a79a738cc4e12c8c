/*
 * Holds one homework entry as six strings: class, subclass, subject, description, and publish and
 * submission dates. All are set together by the constructor and exposed through getters and
 * setters.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalStudentHomework {

    String SubjectName,SubclassName,HomeWorkSubmissionDate,HomeworkPublishDate,HomeWorkDescription,ClassName;


    public String getClassName() {
        return ClassName;
    }

    /**
     * ClassName is changed through this method, which has no set prefix, unlike the other setters.
     */
    public void classname(String className) {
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

    public String getHomeWorkSubmissionDate() {
        return HomeWorkSubmissionDate;
    }

    public void setHomeWorkSubmissionDate(String homeWorkSubmissionDate) {
        HomeWorkSubmissionDate = homeWorkSubmissionDate;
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

    /**
     * Parameter order differs from the field order: class name, submission date, subclass, publish
     * date, subject, then description. Since all are Strings, passing them in field order still
     * compiles but stores values in the wrong fields.
     */
    public ModalStudentHomework(String ClassName ,String homeWorkSubmissionDate, String subclassName, String homeworkPublishDate,  String subjectName,String homeWorkDescription) {
        SubjectName = subjectName;
        SubclassName = subclassName;
        HomeWorkSubmissionDate = homeWorkSubmissionDate;
        HomeworkPublishDate = homeworkPublishDate;
        HomeWorkDescription = homeWorkDescription;
        this.ClassName=ClassName;
    }

}
