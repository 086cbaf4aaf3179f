package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSUserEntity;

/** Stand-in for the Nox SDK's listener. */
public interface OnLoginListener {
	void finish(NoxEvent<KSUserEntity> event);
}
