package com.fenvetix.pregbaby.util.customview
