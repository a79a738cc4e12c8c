/*
 * Holds one payment receipt entry as five strings: ID, pay date, receipt number, registration
 * number and student name. All are set by the constructor and exposed through getters and setters.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalFee {
  String Id;
  String PayDate;
  String ReceiptNo;
  String RegistrationNo;
  String StudentName;


    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
    }

    /**
     * Parameter order is id, payDate, receiptNo, registrationNo, studentName; all are Strings, so
     * a misordered call still compiles.
     */
    public ModalFee(String id, String payDate, String receiptNo, String registrationNo, String studentName) {
        Id = id;
        PayDate = payDate;
        ReceiptNo = receiptNo;
        RegistrationNo = registrationNo;
        StudentName = studentName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * The date is returned as the same text that was stored; no date parsing happens here.
     */
    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public String getRegistrationNo() {
        return RegistrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        RegistrationNo = registrationNo;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }
}
