package com.bralevo.model;

import java.io.Serializable;

/**
 * One entry of a test date list, filled from the JSON key of the same name.
 */
public class TestDateListItemModel implements Serializable {
	private String test_date;
}
