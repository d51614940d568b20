/*
 * Holder for one admission query result, filled field by field through setters; every field has a
 * getter except id, which can only be set.
 */
package com.dk.mp.apps.enroll.activity.query.entity;

/**
 * 录取查询结果：考生
 */
public class Student {

	private String id;
	private String name;
	private String zhuanye; // 录取专业
	private String kaoshenghao; // 考生号
	private String zhunkaozhenghao; // 准考证号

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZhuanye() {
		return zhuanye;
	}

	public void setZhuanye(String zhuanye) {
		this.zhuanye = zhuanye;
	}

	public String getKaoshenghao() {
		return kaoshenghao;
	}

	public void setKaoshenghao(String kaoshenghao) {
		this.kaoshenghao = kaoshenghao;
	}

	public String getZhunkaozhenghao() {
		return zhunkaozhenghao;
	}

	public void setZhunkaozhenghao(String zhunkaozhenghao) {
		this.zhunkaozhenghao = zhunkaozhenghao;
	}
}
