/*
 * Declares ButtonListener, an empty interface with no members.
 */
package com.jallarix.common.ui.view

interface ButtonListener
