package com.elletor.common.ext

/** An anonymous subclass keeps T in its generic superclass, where getGenericType reads it. */
abstract class MoshiTypeReference<T>
