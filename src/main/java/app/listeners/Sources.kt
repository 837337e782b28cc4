package app.listeners

/** What a BalloonClickListener was made for (kept by the listener's constructor only). */
interface ClickSource

/** What a BalloonAltClickListener was made for. */
interface AltClickSource

/** What a BalloonDismissListener was made for. */
interface DismissSource
