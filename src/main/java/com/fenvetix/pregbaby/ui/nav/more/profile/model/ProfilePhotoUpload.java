package com.fenvetix.pregbaby.ui.nav.more.profile.model;

import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.PhotoUpload;

/**
 * The image-upload reply as the profile screen's upload calls name it; the same XML shape as the
 * drawer profile's {@link PhotoUpload}.
 */
public class ProfilePhotoUpload extends PhotoUpload {
}
