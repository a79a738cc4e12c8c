/*
 * Holds a student's name, a grade and a status ID, all as strings set by the constructor and
 * exposed through getters and setters.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalComoleteIncomplete {
   String Grade;
   /**
    * The status ID is stored as text, so comparing it with numeric IDs needs a conversion by the
    * caller.
    */
   String StudentHomeWorkStatusID;
   String StudentName;

    public ModalComoleteIncomplete(String grade, String studentHomeWorkStatusID, String studentName) {
        Grade = grade;
        StudentHomeWorkStatusID = studentHomeWorkStatusID;
        StudentName = studentName;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public String getStudentHomeWorkStatusID() {
        return StudentHomeWorkStatusID;
    }

    public void setStudentHomeWorkStatusID(String studentHomeWorkStatusID) {
        StudentHomeWorkStatusID = studentHomeWorkStatusID;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }
}
