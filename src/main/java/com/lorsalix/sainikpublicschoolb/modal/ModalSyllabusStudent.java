/*
 * Holds one syllabus record: academic year, class, subject and a path string. The constructor sets
 * all four, and each can be read or replaced through its accessors.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalSyllabusStudent {
    String AcademicYear;
    String ClassName;
    String SubjectName;
    /**
     * Stored exactly as given. Nothing here checks that it is a well-formed URL, so a consumer
     * must handle empty or malformed strings.
     */
    String SyllabuspathURL;

   public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }
    public String getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(String academicYear) {
        AcademicYear = academicYear;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getSyllabuspathURL() {
        return SyllabuspathURL;
    }

    public void setSyllabuspathURL(String syllabuspathURL) {
        SyllabuspathURL = syllabuspathURL;
    }

   public ModalSyllabusStudent(String academicYear,String className,String subjectName,String syllabuspathURL){
        AcademicYear=academicYear;
        ClassName=className;
        SubjectName=subjectName;
        SyllabuspathURL=syllabuspathURL;
    }

}
