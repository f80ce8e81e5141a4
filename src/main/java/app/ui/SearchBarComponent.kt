/*
 * Draws a single-line search field whose text lives in local Compose state, which the text
 * argument seeds and later resets. Typing changes only that local state. The keyboard's search
 * action passes the current text to onSearch and drops focus. The round cross at the end becomes
 * clickable through ClickableModifierBuilder only while the field has text, and then calls onClear
 * and empties the field. While the field is empty, ZeroInsetModifier draws the cross fully
 * transparent.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.appFontFamily
import app.util.conditional
import com.quavelio.R

@Composable
fun SearchBarComponent(
    modifier: Modifier = Modifier,
    text: String? = "",
    placeholder: String = "",
    onClear: () -> Unit = EmptyAction,
    onSearch: (String) -> Unit = EmptyStringHandler
) {
    // Remembered so the clear button's clickable keeps the same interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered with no keys, so a null text starts the field empty, and later text changes
    // arrive only through the LaunchedEffect below.
    val textFieldState = remember { mutableStateOf(text ?: "") }
    val focusManager = LocalFocusManager.current
    // Reads textFieldState only when the search key is pressed, so onSearch gets the latest typed
    // value.
    val keyboardActions = KeyboardActions(
        onSearch = {
            onSearch(textFieldState.value)
            focusManager.clearFocus()
        }
    )
    // Restarts whenever text changes and overwrites typed input. For example, if the user typed
    // "do" and the caller then passes "cat", the field becomes "cat". Passing the same value again
    // does not reset the field.
    LaunchedEffect(text) {
        textFieldState.value = text ?: ""
    }
    // Both value and onValueChange go through textFieldState, so the field shows only what that
    // state holds.
    BasicTextField(
        value = textFieldState.value,
        onValueChange = { textFieldState.value = it },
        modifier = modifier,
        textStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = appFontFamily),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = keyboardActions,
        singleLine = true,
        cursorBrush = SolidColor(colorResource(id = R.color.cursor_color)),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(colorResource(id = R.color.navy_card_background))
                    .padding(horizontal = 12.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the text area all the width left after the 14dp clear button and
                // the 4dp spacing.
                Box(modifier = Modifier.weight(1f)) {
                    // The placeholder sits under the inner field only while the text is empty, so
                    // it never overlaps typed text.
                    if (textFieldState.value.isEmpty()) {
                        Text(
                            text = placeholder,
                            style = TextStyle(
                                color = Color.White.copy(alpha = 0.5f),
                                fontSize = 14.sp,
                                fontFamily = appFontFamily
                            )
                        )
                    }
                    innerTextField()
                }
                // Keyed on its three inputs, so a new onClear lambda from the caller rebuilds the
                // builder.
                val clearModifier = remember(interactionSource, onClear, textFieldState) {
                    ClickableModifierBuilder(interactionSource, onClear, textFieldState)
                }
                // The clear button is invisible while the field is empty, otherwise it clears the text.
                Box(
                    modifier = Modifier
                        .size(14.dp)
                        .conditional(textFieldState.value.isEmpty(), ZeroInsetModifier, clearModifier)
                        .clip(RoundedCornerShape(50))
                        .background(Color.White.copy(alpha = 0.75f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "",
                        modifier = Modifier.size(10.dp),
                        tint = colorResource(id = R.color.colorPrimary)
                    )
                }
            }
        }
    )
}
