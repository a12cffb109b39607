package com.bralevo.model;

import java.io.Serializable;

/**
 * One coach of a school's coach_list, filled from the JSON keys of the same names.
 */
public class CocahInfoModel implements Serializable {
	private String coach_id;
	private String coach_name;
}
