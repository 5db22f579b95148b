package com.raldaren.orcania.perets.Tutorial.Helpers;

/**
 * Tutorial Should refresh
 */
public class TutorialShouldRefreshEvent {}
