package com.norrolor.melritix.basemodule.model;

/**
 * A user's designation (title badge), shown as an icon next to the name.
 */
public class DesignationModel {

	public String ImageUrl;
}
