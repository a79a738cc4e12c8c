/*
 * Holds one line of fee detail as thirteen strings: amount, category, class and subclass, ID,
 * month and year, particular name, pay date and type, receipt and registration numbers, and
 * student name. The constructor sets every field together, and each field has its own getter and
 * setter; nothing is parsed, validated or derived.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalFeeDetail {
    /**
     * Amount is text, so callers that total or compare amounts must parse it themselves; a
     * non-numeric or null value passes through unchanged.
     */
    String Amount;
    String Category;
    String ClassName;
    String Id;
    /**
     * Month and Year are separate strings, with no check that they form a valid date.
     */
    String Month;
    String ParticularName;
    String PayDate;
    String PayType;
    String ReceiptNo;
    String RegistrationNo;
    String StudentName;
    String SubclassName;
    String Year;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getParticularName() {
        return ParticularName;
    }

    public void setParticularName(String particularName) {
        ParticularName = particularName;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    /**
     * ReceiptNo is kept as text, so leading zeros or letters in it are preserved.
     */
    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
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

    public String getSubclassName() {
        return SubclassName;
    }

    public void setSubclassName(String subclassName) {
        SubclassName = subclassName;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    /**
     * Parameters are in alphabetical order of field name, which is also the declaration order.
     * With thirteen String arguments, a shifted value compiles and lands in the wrong field.
     */
    public ModalFeeDetail(String amount, String category, String className, String id, String month, String particularName, String payDate, String payType, String receiptNo, String registrationNo, String studentName, String subclassName, String year) {
        Amount = amount;
        Category = category;
        ClassName = className;
        Id = id;
        Month = month;
        ParticularName = particularName;
        PayDate = payDate;
        PayType = payType;
        ReceiptNo = receiptNo;
        RegistrationNo = registrationNo;
        StudentName = studentName;
        SubclassName = subclassName;
        Year = year;
    }
}
