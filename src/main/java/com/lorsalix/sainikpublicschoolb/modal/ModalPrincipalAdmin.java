/*
 * Holds one notice: category, description text, from and to dates, and notice month and year as
 * strings, plus an int notice ID. All are set through the constructor and exposed through getters
 * and setters.
 */
package com.lorsalix.sainikpublicschoolb.modal;

public class ModalPrincipalAdmin {
    String Category;
    String Discription;
    String FromDate;
    String NoticeMonth;
    String NoticeYear;
    String ToDate;
    /**
     * The only numeric field; as a primitive int it cannot be null.
     */
    int NoticeId;

    public int getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(int noticeId) {
        NoticeId = noticeId;
    }

    public String getNoticeMonth() {
        return NoticeMonth;
    }

    public void setNoticeMonth(String noticeMonth) {
        NoticeMonth = noticeMonth;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getDiscription() {
        return Discription;
    }

    public void setDiscription(String discription) {
        Discription = discription;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getNoticeYear() {
        return NoticeYear;
    }

    public void setNoticeYear(String noticeYear) {
        NoticeYear = noticeYear;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    /**
     * Parameter order matches the field declarations, with noticeId last. The date, month and year
     * strings are stored without any check that they agree.
     */
    public ModalPrincipalAdmin(String category, String discription, String fromDate, String noticeMonth, String noticeYear, String toDate, int noticeId) {
        Category = category;
        Discription = discription;
        FromDate = fromDate;
        NoticeMonth = noticeMonth;
        NoticeYear = noticeYear;
        ToDate = toDate;
        NoticeId = noticeId;
    }
}
