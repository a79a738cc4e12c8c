/*
 * Carries one assignment record as ten strings: its name, description, a URL, class and section,
 * subject, academic year, and created, start and submission dates. The constructor fills every
 * field at once and each field has a matching getter and setter; dates and the URL are kept as
 * plain text with no parsing or checks.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalAssignment {
  String AcademicYear;
  String AssignmentDescription;
  String AssignmentName;
  String AssignmentUrl;
  /**
   * className and createdDate start lowercase, unlike the other fields. Their names match the
   * constructor and setter parameters, so assignments must go through this to reach the field
   * rather than the parameter.
   */
  String className;
    String  createdDate;
    String  SectionName;
    String  StartDate;
    String SubjectName;
    String SubmissionDate;

    /**
     * The ten parameters follow the field declaration order; swapping two String arguments still
     * compiles and stores values in the wrong fields.
     */
    public ModalAssignment(String academicYear, String assignmentDescription, String assignmentName, String assignmentUrl, String className, String createdDate, String sectionName, String startDate, String subjectName, String submissionDate) {
        AcademicYear = academicYear;
        AssignmentDescription = assignmentDescription;
        AssignmentName = assignmentName;
        AssignmentUrl = assignmentUrl;
        this.className = className;
        this.createdDate = createdDate;
        SectionName = sectionName;
        StartDate = startDate;
        SubjectName = subjectName;
        SubmissionDate = submissionDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(String academicYear) {
        AcademicYear = academicYear;
    }

    public String getAssignmentDescription() {
        return AssignmentDescription;
    }

    public void setAssignmentDescription(String assignmentDescription) {
        AssignmentDescription = assignmentDescription;
    }

    public String getAssignmentName() {
        return AssignmentName;
    }

    public void setAssignmentName(String assignmentName) {
        AssignmentName = assignmentName;
    }

    /**
     * Returns the stored text unchanged; it is null or empty if the caller passed that in.
     */
    public String getAssignmentUrl() {
        return AssignmentUrl;
    }

    public void setAssignmentUrl(String assignmentUrl) {
        AssignmentUrl = assignmentUrl;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getSubmissionDate() {
        return SubmissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        SubmissionDate = submissionDate;
    }
}
