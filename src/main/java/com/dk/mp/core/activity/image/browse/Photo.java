/*
 * Serializable value holder for one photo: latitude, longitude, name, description and image
 * address, all as strings. Each setter turns null into an empty string, so every field stays
 * non-null. That matters because the custom writeObject uses writeUTF, which does not accept null.
 */
package com.dk.mp.core.activity.image.browse;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public class Photo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String lats = "";
	private String lons = "";
	private String name = "";
	private String desc = "";
	private String image = "";

	public String getLats() {
		return lats;
	}

	public void setLats(String lats) {
		this.lats = lats == null ? "" : lats;
	}

	public String getLons() {
		return lons;
	}

	public void setLons(String lons) {
		this.lons = lons == null ? "" : lons;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name == null ? "" : name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc == null ? "" : desc;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image == null ? "" : image;
	}

	/**
	 * Writes the five strings in a fixed order, which readObject must read back in exactly the
	 * same order. writeUTF rejects any string whose encoded form exceeds 65535 bytes.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeUTF(lats);
		out.writeUTF(lons);
		out.writeUTF(name);
		out.writeUTF(desc);
		out.writeUTF(image);
	}

	/**
	 * Reads the fields in the same order writeObject wrote them.
	 */
	private void readObject(ObjectInputStream in)
			throws OptionalDataException, ClassNotFoundException, IOException {
		lats = in.readUTF();
		lons = in.readUTF();
		name = in.readUTF();
		desc = in.readUTF();
		image = in.readUTF();
	}

}
