package com.bralevo.model;

import java.io.Serializable;

/**
 * One bookable time slot, filled from the JSON key of the same name.
 */
public class OrderTimeModel implements Serializable {
	private String order_time;
}
