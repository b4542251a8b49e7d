/*
 * Integer codes for user locales, one per language and region pair. The numbering is not
 * contiguous: integers such as 4, 17, 18 and 31 name no locale here, so a lookup keyed on these
 * codes must treat an unlisted value as unknown rather than assume a dense range from 1.
 */
package com.cisco.cti.client;

public abstract interface CTIUserLocales
{
  /**
   * Codes start at 1; 0 names no locale, so an int field left at its default 0 never matches a
   * real locale.
   */
  public static final int ENGLISH_UNITED_STATES = 1;
  public static final int FRENCH_FRANCE = 2;
  public static final int GERMAN_GERMANY = 3;
  public static final int RUSSIAN_RUSSIA = 5;
  public static final int SPANISH_SPAIN = 6;
  public static final int ITALIAN_ITALY = 7;
  public static final int DUTCH_NETHERLAND = 8;
  public static final int NORWEGIAN_NORWAY = 9;
  public static final int PORTUGUESE_PORTUGAL = 10;
  public static final int SWEDISH_SWEDEN = 11;
  public static final int DANISH_DENMARK = 12;
  public static final int JAPANESE_JAPAN = 13;
  public static final int HUNGARIAN_HUNGARY = 14;
  public static final int POLISH_POLAND = 15;
  public static final int GREEK_GREECE = 16;
  /**
   * Two Chinese scripts for the same region get distinct codes 19 and 20, and Hong Kong has its
   * own code, 24.
   */
  public static final int TRADITIONAL_CHINESE_CHINA = 19;
  public static final int SIMPLIFIED_CHINESE_CHINA = 20;
  public static final int KOREAN_KOREA = 21;
  public static final int FINNISH_FINLAND = 22;
  public static final int PORTUGUESE_BRAZIL = 23;
  public static final int CHINESE_HONG_KONG = 24;
  public static final int SLOVAK_SLOVAKIA = 25;
  public static final int CZECH_CZECH_REPUBLIC = 26;
  public static final int BULGARIAN_BULGARIA = 27;
  public static final int CROATIAN_CROATIA = 28;
  public static final int SLOVENIAN_SLOVENIA = 29;
  public static final int ROMANIAN_ROMANIA = 30;
  public static final int CATALAN_SPAIN = 32;
  public static final int ENGLISH_UNITED_KINGDOM = 33;
  public static final int ARABIC_UNITED_ARAB_EMIRATES = 35;
  public static final int ARABIC_OMAN = 36;
  public static final int ARABIC_SAUDI_ARABIA = 37;
  public static final int ARABIC_KUWAIT = 38;
  public static final int HEBREW_ISRAEL = 39;
  public static final int SERBIAN_REPUBLIC_OF_SERBIA = 40;
  public static final int SERBIAN_REPUBLIC_OF_MONTENEGRO = 41;
  public static final int THAI_THAILAND = 42;
  /**
   * After 42 the codes jump to 47, with the Arabic regions continuing in sequence up to 56, the
   * largest code listed.
   */
  public static final int ARABIC_ALGERIA = 47;
  public static final int ARABIC_BAHRAIN = 48;
  public static final int ARABIC_EGYPT = 49;
  public static final int ARABIC_IRAQ = 50;
  public static final int ARABIC_JORDAN = 51;
  public static final int ARABIC_LEBANON = 52;
  public static final int ARABIC_MOROCCO = 53;
  public static final int ARABIC_QATAR = 54;
  public static final int ARABIC_TUNISIA = 55;
  public static final int ARABIC_YEMEN = 56;
}
