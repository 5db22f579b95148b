package com.raldaren.orcania.perets.Results;

/**
 * Results base class for server functions that return a single object as result
 */
public abstract class PeretsResult {}
