/*
 * Turns a seed colour, a light or dark mode, a scheme variant and a contrast level into a Material
 * DynamicScheme. The seed is converted to HCT once. It is then passed, with the same mode and
 * contrast, to the scheme class that matches the variant.
 */
package app.theme.dynamic

import app.theme.SchemeVariant
import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.SchemeContent
import com.google.android.material.color.utilities.SchemeExpressive
import com.google.android.material.color.utilities.SchemeFidelity
import com.google.android.material.color.utilities.SchemeFruitSalad
import com.google.android.material.color.utilities.SchemeMonochrome
import com.google.android.material.color.utilities.SchemeNeutral
import com.google.android.material.color.utilities.SchemeRainbow
import com.google.android.material.color.utilities.SchemeTonalSpot
import com.google.android.material.color.utilities.SchemeVibrant

/** Builds a dynamic scheme with the material library's colour utilities. */
object DynamicSchemeFactory {
    /**
     * toInt keeps the low 32 bits of the Long, so an ARGB value such as 0xFF000000L becomes the
     * Int -16777216 with the same bits.
     */
    fun create(seedColor: Long, isDark: Boolean, style: SchemeVariant, contrastLevel: Double): DynamicScheme {
        val hct = Hct.fromInt(seedColor.toInt())
        // This when is an expression over the enum, so adding a SchemeVariant needs a new branch
        // here or the code won't compile.
        return when (style) {
            SchemeVariant.TonalSpot -> SchemeTonalSpot(hct, isDark, contrastLevel)
            SchemeVariant.Neutral -> SchemeNeutral(hct, isDark, contrastLevel)
            SchemeVariant.Vibrant -> SchemeVibrant(hct, isDark, contrastLevel)
            SchemeVariant.Expressive -> SchemeExpressive(hct, isDark, contrastLevel)
            SchemeVariant.Fidelity -> SchemeFidelity(hct, isDark, contrastLevel)
            SchemeVariant.Content -> SchemeContent(hct, isDark, contrastLevel)
            SchemeVariant.Monochrome -> SchemeMonochrome(hct, isDark, contrastLevel)
            SchemeVariant.Rainbow -> SchemeRainbow(hct, isDark, contrastLevel)
            SchemeVariant.FruitSalad -> SchemeFruitSalad(hct, isDark, contrastLevel)
        }
    }
}
