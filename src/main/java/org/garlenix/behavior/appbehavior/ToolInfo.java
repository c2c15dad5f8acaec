package org.garlenix.behavior.appbehavior;

/**
 * An interactive tool of a guideline. GuidelineItem keeps the tools as raw JSON text, so nothing
 * is read into this type yet.
 */
public class ToolInfo {
}
