/*
 * Acts as one container: an int code, a message, two obligate strings and a slot for each kind of
 * payload model, from TokenModel to TaskDetailModel, all behind plain getters and setters. Nothing
 * ties the slots together, so a caller can set any mix of them; unset slots stay null and code
 * stays 0. List slots hold the very objects passed in, so later changes made through the caller's
 * reference show up here. Because the class is Serializable, a set slot whose value is not
 * serializable makes Java serialization of the whole object fail with NotSerializableException.
 */
package com.bralevo.model;

import java.io.Serializable;
import java.util.List;

public class CommonalityModel implements Serializable {

	/**
	 * The accessors for obligate and message come before the field declarations; Java resolves
	 * fields regardless of order, so moving them changes nothing.
	 */
	public String getObligate() {
		return obligate;
	}

	public void setObligate(String obligate) {
		this.obligate = obligate;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * A primitive int, so an instance whose setCode was never called reads 0; a real code of 0 and
	 * an unset code cannot be told apart.
	 */
	private int code;
	private String message;
	/**
	 * obligate and obligate1 are two independent strings with no rule linking them; setting one
	 * leaves the other unchanged.
	 */
	private String obligate;
	/**
	 * The name adBeens is used as it stands by getAdBeens and setAdBeens; renaming the field alone
	 * would not change those accessor names.
	 */
	private List<AdBean> adBeens;

	private String obligate1;
	private TokenModel tokenModel;
	/**
	 * tokenModel and userModel start null like every object slot, so calling a method on a
	 * getter's result before the matching setter runs throws NullPointerException.
	 */
	private UserModel userModel;
	/**
	 * The field is named studentDetail while its type is StudentDetailModel, so its accessors are
	 * getStudentDetail and setStudentDetail.
	 */
	private StudentDetailModel studentDetail;
	private AppointmentDate appointmentDate;
	private List<OrderTimeModel> orderTimeModels;
	private List<SchoolModel> schoolModels;
	private SchoolDetailModel schoolDetailModel;
	private List<DrivingLicenseModel> drivingLicenseModels;
	private StudentModel studentModel;
	private List<StudentDriveOrderModel> studentDriveOrderModels;
	private List<EvaluateModel> evaluateModels;
	private List<HomePicmodel> homePicmodels;
	private List<ExamTestModel> examTestModels;
	private CheckTestModel checkTestModel;
	private TestDateListModel testDateListModel;
	private List<MessageModel> messageModels;
	/**
	 * wxModel, versionsModel and coachModel hold single objects, while slots such as messageModels
	 * and giftModels hold lists; a list slot can be null, empty or filled, and callers must check
	 * which.
	 */
	private WXModel wxModel;
	private VersionsModel versionsModel;
	private CoachModel coachModel;
	private List<StudentListModel> studentListModels;
	private List<ActivityModel> activityModels;
	private List<MessageDmodel> messageDmodels;
	private List<GiftModel> giftModels;
	private List<CoachDriveOrderList> coachDriveOrderLists;
	private IntegralModel integralModel;
	private CashModel cashModel;
	private List<TaskListModel> taskListModels;
	private TaskDetailModel taskDetailModel;

	/**
	 * Each getter below returns the stored reference itself, so a caller holding a returned list
	 * or model can change this container's content without a setter.
	 */
	public TaskDetailModel getTaskDetailModel() {
		return taskDetailModel;
	}

	public void setTaskDetailModel(TaskDetailModel taskDetailModel) {
		this.taskDetailModel = taskDetailModel;
	}

	public List<TaskListModel> getTaskListModels() {
		return taskListModels;
	}

	public void setTaskListModels(List<TaskListModel> taskListModels) {
		this.taskListModels = taskListModels;
	}

	public CashModel getCashModel() {
		return cashModel;
	}

	public void setCashModel(CashModel cashModel) {
		this.cashModel = cashModel;
	}

	public IntegralModel getIntegralModel() {
		return integralModel;
	}

	public void setIntegralModel(IntegralModel integralModel) {
		this.integralModel = integralModel;
	}

	public List<CoachDriveOrderList> getCoachDriveOrderLists() {
		return coachDriveOrderLists;
	}

	/**
	 * Keeps the caller's list rather than a copy: adding to that list afterwards also changes what
	 * getCoachDriveOrderLists returns.
	 */
	public void setCoachDriveOrderLists(
			List<CoachDriveOrderList> coachDriveOrderLists) {
		this.coachDriveOrderLists = coachDriveOrderLists;
	}

	public List<GiftModel> getGiftModels() {
		return giftModels;
	}

	public void setGiftModels(List<GiftModel> giftModels) {
		this.giftModels = giftModels;
	}

	public List<MessageDmodel> getMessageDmodels() {
		return messageDmodels;
	}

	public void setMessageDmodels(List<MessageDmodel> messageDmodels) {
		this.messageDmodels = messageDmodels;
	}

	public List<StudentListModel> getStudentListModels() {
		return studentListModels;
	}

	public void setStudentListModels(List<StudentListModel> studentListModels) {
		this.studentListModels = studentListModels;
	}

	public CoachModel getCoachModel() {
		return coachModel;
	}

	public void setCoachModel(CoachModel coachModel) {
		this.coachModel = coachModel;
	}

	public List<ActivityModel> getActivityModels() {
		return activityModels;
	}

	public void setActivityModels(List<ActivityModel> activityModels) {
		this.activityModels = activityModels;
	}

	public VersionsModel getVersionsModel() {
		return versionsModel;
	}

	public void setVersionsModel(VersionsModel versionsModel) {
		this.versionsModel = versionsModel;
	}

	public WXModel getWxModel() {
		return wxModel;
	}

	public void setWxModel(WXModel wxModel) {
		this.wxModel = wxModel;
	}

	public List<MessageModel> getMessageModels() {
		return messageModels;
	}

	public void setMessageModels(List<MessageModel> messageModels) {
		this.messageModels = messageModels;
	}

	public TestDateListModel getTestDateListModel() {
		return testDateListModel;
	}

	public void setTestDateListModel(TestDateListModel testDateListModel) {
		this.testDateListModel = testDateListModel;
	}

	public CheckTestModel getCheckTestModel() {
		return checkTestModel;
	}

	public void setCheckTestModel(CheckTestModel checkTestModel) {
		this.checkTestModel = checkTestModel;
	}

	public List<ExamTestModel> getExamTestModels() {
		return examTestModels;
	}

	public void setExamTestModels(List<ExamTestModel> examTestModels) {
		this.examTestModels = examTestModels;
	}

	public List<HomePicmodel> getHomePicmodels() {
		return homePicmodels;
	}

	public void setHomePicmodels(List<HomePicmodel> homePicmodels) {
		this.homePicmodels = homePicmodels;
	}

	public List<EvaluateModel> getEvaluateModels() {
		return evaluateModels;
	}

	public void setEvaluateModels(List<EvaluateModel> evaluateModels) {
		this.evaluateModels = evaluateModels;
	}

	public List<StudentDriveOrderModel> getStudentDriveOrderModels() {
		return studentDriveOrderModels;
	}

	public void setStudentDriveOrderModels(
			List<StudentDriveOrderModel> studentDriveOrderModels) {
		this.studentDriveOrderModels = studentDriveOrderModels;
	}

	public StudentModel getStudentModel() {
		return studentModel;
	}

	public void setStudentModel(StudentModel studentModel) {
		this.studentModel = studentModel;
	}

	public List<DrivingLicenseModel> getDrivingLicenseModels() {
		return drivingLicenseModels;
	}

	public void setDrivingLicenseModels(
			List<DrivingLicenseModel> drivingLicenseModels) {
		this.drivingLicenseModels = drivingLicenseModels;
	}

	public SchoolDetailModel getSchoolDetailModel() {
		return schoolDetailModel;
	}

	public void setSchoolDetailModel(SchoolDetailModel schoolDetailModel) {
		this.schoolDetailModel = schoolDetailModel;
	}

	public List<SchoolModel> getSchoolModels() {
		return schoolModels;
	}

	public void setSchoolModels(List<SchoolModel> schoolModels) {
		this.schoolModels = schoolModels;
	}

	public List<OrderTimeModel> getOrderTimeModels() {
		return orderTimeModels;
	}

	public void setOrderTimeModels(List<OrderTimeModel> orderTimeModels) {
		this.orderTimeModels = orderTimeModels;
	}

	/**
	 * appointmentDate holds one AppointmentDate, which is itself a pair of strings, not a list.
	 */
	public AppointmentDate getAppointmentDate() {
		return appointmentDate;
	}

	public void setAppointmentDate(AppointmentDate appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	public StudentDetailModel getStudentDetail() {
		return studentDetail;
	}

	public void setStudentDetail(StudentDetailModel studentDetail) {
		this.studentDetail = studentDetail;
	}

	public UserModel getUserModel() {
		return userModel;
	}

	public void setUserModel(UserModel userModel) {
		this.userModel = userModel;
	}

	public TokenModel getTokenModel() {
		return tokenModel;
	}

	public void setTokenModel(TokenModel tokenModel) {
		this.tokenModel = tokenModel;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Accepts any int, negative or zero included; no range is checked.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public String getObligate1() {
		return obligate1;
	}

	public void setObligate1(String obligate1) {
		this.obligate1 = obligate1;
	}

	public List<AdBean> getAdBeens() {
		return adBeens;
	}

	public void setAdBeens(List<AdBean> adBeens) {
		this.adBeens = adBeens;
	}
}
