/*
 * Empty class with no fields or methods; only its type distinguishes it.
 */
package com.vallevia.ip.event;

public class CompanyEvent {
}
