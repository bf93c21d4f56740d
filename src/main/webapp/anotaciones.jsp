<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<c:set var="curso" value="${empty cursoSelected ? listaCurso[0] : cursoSelected}"/>
<c:set var="estudiante" value="${empty estudianteSelected ? listaEstudiante[0][0] : estudianteSelected}"/>
<h1>Anotaciones</h1>
<form action="AnotacionesServlet" method="get">
    Curso <select name="cursoSelected">
        <c:forEach var="c" items="${listaCurso}"><option ${c == curso ? 'selected' : ''}><c:out value="${c}"/></option></c:forEach>
    </select>
    <input type="submit" value="Ver">
</form>
<c:if test="${not empty curso}">
    <form action="AnotacionesServlet" method="get">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        Estudiante <select name="estudianteSelected">
            <c:forEach var="e" items="${listaEstudiante}"><option value="<c:out value="${e[0]}"/>" ${e[0] == estudiante ? 'selected' : ''}><c:out value="${e[1]}"/></option></c:forEach>
        </select>
        <input type="submit" value="Ver">
    </form>
</c:if>
<c:if test="${not empty estudiante}">
    <table>
        <tr><th>Descripcion</th><th>Tipo</th><th>Profesor</th></tr>
        <c:forEach var="anotacion" items="${listaAnotaciones}">
            <tr>
                <td><c:out value="${anotacion[0]}"/></td>
                <td>${anotacion[1]}</td>
                <td><c:out value="${anotacion[2]}"/></td>
                <td>
                    <form action="EliminarAnotacion" method="post">
                        <input type="hidden" name="descripcion" value="<c:out value="${anotacion[0]}"/>">
                        <input type="hidden" name="tipo" value="${anotacion[1]}">
                        <input type="hidden" name="profesor" value="<c:out value="${anotacion[2]}"/>">
                        <input type="hidden" name="estudianteEliminar" value="<c:out value="${estudiante}"/>">
                        <input type="hidden" name="cursoEliminar" value="<c:out value="${curso}"/>">
                        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
                        <input type="hidden" name="estudianteSelected" value="<c:out value="${estudiante}"/>">
                        <input type="submit" value="Eliminar">
                    </form>
                </td>
            </tr>
        </c:forEach>
    </table>
    <h2>Crear anotacion</h2>
    <form action="CrearAnotacion" method="post">
        <input type="hidden" name="estudianteCrear" value="<c:out value="${estudiante}"/>">
        <input type="hidden" name="cursoCrear" value="<c:out value="${curso}"/>">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        <input type="hidden" name="estudianteSelected" value="<c:out value="${estudiante}"/>">
        Descripcion <input name="descripcion">
        Tipo <select name="tipo"><option>positiva</option><option>negativa</option></select>
        Profesor <select name="profesor">
            <c:if test="${empty listaProfesor}"><option value=""></option></c:if>
            <c:forEach var="profesor" items="${listaProfesor}"><option><c:out value="${profesor}"/></option></c:forEach>
        </select>
        <input type="submit" value="Crear">
    </form>
</c:if>
</body>
</html>
