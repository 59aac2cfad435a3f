/*
 * Defines a named list type that holds TuiJianBeanItem elements.
 */
package com.solvatec.net.Bean

/**
 * Adds no members, so it behaves like any ArrayList and starts empty.
 */
class TuiJianBean : ArrayList<TuiJianBeanItem>()
