/*
 * A nationality's numeric id and its name.
 */
package com.evnera.api.responses

class Nationalities(val id: Int, val name: String)
