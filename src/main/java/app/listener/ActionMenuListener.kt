package app.listener

/** Listener type that SelectableTextView.setActionMenuListener takes for its text action menu. */
interface ActionMenuListener
