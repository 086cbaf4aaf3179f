package com.bignox.sdk.export.entity;

/** Stand-in for the Nox SDK's user entity. */
public class KSUserEntity {
	private final String uid;

	public KSUserEntity(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	@Override
	public String toString() {
		return "uid=" + uid;
	}
}
