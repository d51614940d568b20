/*
 * Fixed string keys for closing the menu, refreshing the home UI, first launch, the selected
 * university index, and the selected university's name and id.
 */
package com.dk.mp.apps.enroll.util;

public class Constant {
	public static final String SHUT_MENU = "shut_menu";
	public static final String UPDATE_HOME_UI = "update_home_ui";
	public static final String FIRST_OPEN_APP = "first_open";
	public static final String SELECT_UNIVERSITY_INDEX = "select_university_index";
	
	public static final String UNIVERSITY_NAME = "university_name";
	public static final String UNIVERSITY_ID = "university_id";
}
