package com.evnera.exceptions

/**
 * A successful answer that carries no body.
 */
class UnknownException : Exception()
