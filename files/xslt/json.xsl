<?xml version="1.0" encoding="UTF-8"?>
<!-- Reporte como JSON: cada elemento es {"elemento": nombre, atributos..., "contenido": [hijos]} -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="text" encoding="UTF-8"/>

    <xsl:template match="/">
        <xsl:apply-templates select="*"/>
    </xsl:template>

    <xsl:template match="*">
        <xsl:text>{"elemento": "</xsl:text>
        <xsl:value-of select="name()"/>
        <xsl:text>"</xsl:text>
        <xsl:for-each select="@*">
            <xsl:text>, "</xsl:text>
            <xsl:value-of select="name()"/>
            <xsl:text>": "</xsl:text>
            <xsl:call-template name="escapar">
                <xsl:with-param name="texto" select="."/>
            </xsl:call-template>
            <xsl:text>"</xsl:text>
        </xsl:for-each>
        <xsl:if test="*">
            <xsl:text>, "contenido": [</xsl:text>
            <xsl:for-each select="*">
                <xsl:if test="position() &gt; 1">, </xsl:if>
                <xsl:apply-templates select="."/>
            </xsl:for-each>
            <xsl:text>]</xsl:text>
        </xsl:if>
        <xsl:text>}</xsl:text>
    </xsl:template>

    <!-- antepone \ a cada comilla y a cada \ del texto -->
    <xsl:template name="escapar">
        <xsl:param name="texto"/>
        <xsl:variable name="caracter" select="substring($texto, 1, 1)"/>
        <xsl:if test="$caracter = '&quot;' or $caracter = '\'">\</xsl:if>
        <xsl:value-of select="$caracter"/>
        <xsl:if test="string-length($texto) &gt; 1">
            <xsl:call-template name="escapar">
                <xsl:with-param name="texto" select="substring($texto, 2)"/>
            </xsl:call-template>
        </xsl:if>
    </xsl:template>
</xsl:stylesheet>
