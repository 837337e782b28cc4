package app.text

/** Drops spaces and punctuation around a selection: " \"Hello,\" " gives "Hello". */
fun trimText(text: CharSequence): CharSequence = text.trim { !it.isLetterOrDigit() }
