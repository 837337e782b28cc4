package app.ui.dialog

import androidx.compose.foundation.focusGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager

// Makes the dialog a focus group that takes focus on first composition and keeps it
fun Modifier.dialogFocusable(): Modifier = composed {
  // Remembered so the attached modifier and the effect use the same requester across
  // recompositions.
  val focusRequester = remember { FocusRequester() }
  val focusManager = LocalFocusManager.current

  // Move focus into the dialog once it appears
  LaunchedEffect(Unit, FocusRequestEffect(focusRequester, focusManager))

  // focusRequester and focusProperties must precede focusGroup so both apply to the group's focus
  // target.
  then(
    Modifier
      .focusRequester(focusRequester)
      .focusProperties(FocusExitProperties)
      .focusGroup()
  )
}
