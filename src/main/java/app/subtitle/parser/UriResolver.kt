package app.subtitle.parser

import java.io.IOException

/**
 * Resolves a subtitle uri to the path or uri the parsers read, or null to use the uri as is.
 */
interface UriResolver {
    /**
     * An IOException thrown here is not caught by SubtitleLoader.load.
     */
    @Throws(IOException::class)
    fun resolve(uri: String): String?
}
