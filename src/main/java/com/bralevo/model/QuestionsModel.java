/*
 * Carries one exam question as String fields: its subject, chapter and licence-type data and its
 * answer data. The question id is marked as the key for the kjframe database layer. Callers fill
 * the object through the setters and read it back through the getters, and nothing is computed or
 * checked in between. toString prints every field for logging.
 */
package com.bralevo.model;

import java.io.Serializable;

import org.kymjs.kjframe.database.annotate.Id;

public class QuestionsModel implements Serializable {

    @Id
    private String QuestionsID;       //试题 ID
    private String Title;               //标题
    private String ChoiceType;          //选择形式
    private String Pic;                 //试题图片
    /**
     * QaFraction, QaID, QaName and IsOk are independent Strings, and nothing here links an answer
     * id to its name or flag, so callers must set them together to keep one answer consistent.
     */
    private String QaFraction;                 //正确答案
    private String Explain;             //答案解析
    private String SubjectID;                //科目 ID
    private String SubjectName;              //科目名称
    private String SubjectCode;              //科目代码
    private String DrivingLicenseTypeID;     //准驾车型ID
    private String ChapterCode;              //章节代码
    private String ChapterName;              //章节名称
    /**
     * isRight is the only field in lower camel case, so its setter needs this. to reach the field
     * while the other setters do not.
     */
    private String isRight;                  //是否是错题
    private String QaID;                  //答案ID
    private String QaName;                  //答案Name
    private String IsOk;                  //是否是正确答案

    public String getQuestionsID() {
        return QuestionsID;
    }

    /**
     * The parameter differs from the field only in case, which Java treats as a different name, so
     * the bare assignment reaches the field. Renaming the parameter to QuestionsID would make this
     * a self-assignment that leaves the field null, and the same holds for every setter written
     * this way.
     */
    public void setQuestionsID(String questionsID) {
        QuestionsID = questionsID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getChoiceType() {
        return ChoiceType;
    }

    public void setChoiceType(String choiceType) {
        ChoiceType = choiceType;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getQaFraction() {
        return QaFraction;
    }

    public void setQaFraction(String qaFraction) {
        QaFraction = qaFraction;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String explain) {
        Explain = explain;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getDrivingLicenseTypeID() {
        return DrivingLicenseTypeID;
    }

    public void setDrivingLicenseTypeID(String drivingLicenseTypeID) {
        DrivingLicenseTypeID = drivingLicenseTypeID;
    }

    public String getChapterCode() {
        return ChapterCode;
    }

    public void setChapterCode(String chapterCode) {
        ChapterCode = chapterCode;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getQaID() {
        return QaID;
    }

    public void setQaID(String qaID) {
        QaID = qaID;
    }

    public String getQaName() {
        return QaName;
    }

    public void setQaName(String qaName) {
        QaName = qaName;
    }

    public String getIsOk() {
        return IsOk;
    }

    public void setIsOk(String isOk) {
        IsOk = isOk;
    }

    @Override
    public String toString() {
        // Fields are joined in declaration order, and a field that was never set prints as the
        // word null.
        return "QuestionsModel [QuestionsID=" + QuestionsID + ", Title=" + Title + ", ChoiceType=" + ChoiceType + ", Pic=" + Pic + ", QaFraction=" + QaFraction + ", Explain=" + Explain
                + ", SubjectID=" + SubjectID + ", SubjectName=" + SubjectName + ", SubjectCode=" + SubjectCode + ", DrivingLicenseTypeID=" + DrivingLicenseTypeID + ", ChapterCode=" + ChapterCode
                + ", ChapterName=" + ChapterName + ", isRight=" + isRight + ", QaID=" + QaID + ", QaName=" + QaName + ", IsOk=" + IsOk + "]";
    }

}
