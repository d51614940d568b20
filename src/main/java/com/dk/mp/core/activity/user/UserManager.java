/*
 * Helpers for the logged-in user. login calls UserHttpUtil and, when a user comes back, saves its
 * id and password through CoreSharedPreferencesHelper before returning the whole Login. getUser
 * maps the server's JSON fields onto a new User.
 */
package com.dk.mp.core.activity.user;

import android.content.Context;

import com.dk.mp.core.entity.Login;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.TimeUtils;

import org.json.JSONObject;

/**
 * 用户管理类
 */
public class UserManager {

	/**
	 * 登录，成功后保存用户名和密码
	 */
	public static Login login(Context context, String idUser, String password) {
		Login login = UserHttpUtil.login(context, idUser, password);
		User user = login.getUser();
		// Only a returned user is saved, so a failed login leaves any previously saved credentials
		// in place.
		if (user != null) {
			new CoreSharedPreferencesHelper(context).setUser(user.getIdUser(), user.getPsw());
		}
		return login;
	}

	/**
	 * 由服务器返回的json得到用户，生日转为yyyy年MM月dd日
	 */
	public static User getUser(JSONObject json) {
		User user = new User();
		// optString yields an empty string for a missing key, so absent fields become empty rather
		// than null.
		user.setIdUser(json.optString("idUser"));
		user.setNameUser(json.optString("nameUser"));
		user.setNameUse(json.optString("nameUse"));
		user.setNickName(json.optString("nickName"));
		user.setPhoto(json.optString("photo"));
		String birthday = json.optString("birthday");
		if (StringUtils.isNotEmpty(birthday)) {
			user.setBirthday(TimeUtils.format(birthday, "yyyy-MM-dd", "yyyy年MM月dd日"));
		}
		user.setEmail(json.optString("email"));
		user.setQq(json.optString("qq"));
		user.setMobile(json.optString("mobile"));
		user.setSex(json.optString("sex"));
		return user;
	}
}
