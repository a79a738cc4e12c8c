/*
 * Holds one homework entry: class, subclass, subject, description, and publish and submission
 * dates as strings, plus an int list ID. Values are set together through the constructor and read
 * or replaced one at a time through the getters and setters; nothing is validated or converted.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalAdminHomeWork {
  /**
   * Fields are package-private, so classes in this package can read and change them without the
   * accessors.
   */
  String ClassName;
  String HomeWorkDescription;
  String HomeworkPublishDate;
  String HomeWorkSubmissionDate;
  /**
   * Kept as an int, unlike the String ID in ModalHomeWorkCheck, so callers must convert any text
   * ID before constructing.
   */
  int StudentHomeWorkListID;
  String SubclassName;
  String SubjectName;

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

    public int getStudentHomeWorkListID() {
        return StudentHomeWorkListID;
    }

    public void setStudentHomeWorkListID(int studentHomeWorkListID) {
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

    /**
     * Parameters follow the field declaration order; with no no-argument constructor, every
     * instance needs all seven values up front.
     */
    public ModalAdminHomeWork(String className, String homeWorkDescription, String homeworkPublishDate, String homeWorkSubmissionDate, int studentHomeWorkListID, String subclassName, String subjectName) {
        ClassName = className;
        HomeWorkDescription = homeWorkDescription;
        HomeworkPublishDate = homeworkPublishDate;
        HomeWorkSubmissionDate = homeWorkSubmissionDate;
        StudentHomeWorkListID = studentHomeWorkListID;
        SubclassName = subclassName;
        SubjectName = subjectName;
    }
}
