package com.bralevo.model;

import java.io.Serializable;

/**
 * One exam date entry, filled from the JSON key of the same name.
 */
public class ExamTestModel implements Serializable {
	private String exam_date;
}
