/*
 * A language entry: its numeric id and its name.
 */
package com.evnera.api.responses

class Languages(val id: Int, val name: String)
