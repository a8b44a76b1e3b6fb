<?xml version="1.0" encoding="UTF-8"?>
<!--
  Turns a home's registry.xml (registry file format v1, see RegistryWriterV1 and
  com.bea.cie.gpr.model.RegistryHandler) into the beaProducts tree of the 002 gpr model:

    product@name / release@version="10.3.0.0" + InstallDir, InstallTime ... / component ...
  becomes
    product@name / release@version="10.3" / maintenance@version="0"
      [/ maintenance@version="1" for a patch level other than 0]
        / component@name ... and install@dir,time,... (the release's other attributes)

  java-installation and dependent-product are kept as they are. Entries whose status is set
  to anything but "installed" are left out.
  Parameter targetVersion: when given, a release of the same major.minor is read as that
  version instead of its own.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>
  <xsl:param name="targetVersion" select="''"/>

  <xsl:template match="/">
    <beaProducts>
      <xsl:apply-templates select="*/product[not(@status) or @status='installed']"/>
      <xsl:apply-templates select="*/java-installation[not(@status) or @status='installed']"/>
    </beaProducts>
  </xsl:template>

  <xsl:template match="product">
    <product name="{@name}">
      <xsl:apply-templates select="release[not(@status) or @status='installed']"/>
    </product>
  </xsl:template>

  <xsl:template match="release">
    <xsl:variable name="major" select="substring-before(@version, '.')"/>
    <xsl:variable name="minor" select="substring-before(concat(substring-after(@version, '.'), '.'), '.')"/>
    <xsl:variable name="release" select="concat($major, '.', $minor)"/>
    <xsl:variable name="version">
      <xsl:choose>
        <xsl:when test="$targetVersion != '' and starts-with($targetVersion, concat($release, '.'))">
          <xsl:value-of select="$targetVersion"/>
        </xsl:when>
        <xsl:otherwise><xsl:value-of select="@version"/></xsl:otherwise>
      </xsl:choose>
    </xsl:variable>
    <xsl:variable name="rest" select="substring-after(substring-after($version, '.'), '.')"/>
    <xsl:variable name="sp" select="substring-before(concat($rest, '.'), '.')"/>
    <xsl:variable name="patch" select="substring-before(concat(substring-after($rest, '.'), '.'), '.')"/>
    <release version="{$release}">
      <maintenance version="{$sp}">
        <xsl:choose>
          <xsl:when test="$patch != '' and $patch != '0'">
            <maintenance version="{$patch}">
              <xsl:call-template name="maintenance-content"/>
            </maintenance>
          </xsl:when>
          <xsl:otherwise>
            <xsl:call-template name="maintenance-content"/>
          </xsl:otherwise>
        </xsl:choose>
      </maintenance>
    </release>
  </xsl:template>

  <xsl:template name="maintenance-content">
    <xsl:apply-templates select="component[not(@status) or @status='installed']"/>
    <install>
      <xsl:for-each select="@*[name() != 'version' and name() != 'status']">
        <xsl:choose>
          <xsl:when test="name() = 'InstallDir'">
            <xsl:attribute name="dir"><xsl:value-of select="."/></xsl:attribute>
          </xsl:when>
          <xsl:when test="name() = 'InstallTime'">
            <xsl:attribute name="time"><xsl:value-of select="."/></xsl:attribute>
          </xsl:when>
          <xsl:when test="name() = 'ProgramGroup'">
            <xsl:attribute name="BeaProgramGroup"><xsl:value-of select="."/></xsl:attribute>
          </xsl:when>
          <xsl:otherwise><xsl:copy-of select="."/></xsl:otherwise>
        </xsl:choose>
      </xsl:for-each>
    </install>
  </xsl:template>

  <xsl:template match="component">
    <component name="{@name}">
      <xsl:copy-of select="@symbol|@InstallDir|@directoryType|@hidden|@installSet|@release|@legacy"/>
      <xsl:apply-templates select="component[not(@status) or @status='installed']"/>
    </component>
  </xsl:template>

  <xsl:template match="java-installation">
    <java-installation>
      <xsl:copy-of select="@*[name() != 'status']"/>
      <xsl:copy-of select="dependent-product"/>
    </java-installation>
  </xsl:template>
</xsl:stylesheet>
