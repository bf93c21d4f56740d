<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@include file="WEB-INF/cabecera.jspf"%>
<c:set var="curso" value="${empty cursoSelected ? listaCurso[0] : cursoSelected}"/>
<h1>Estudiantes</h1>
<form action="EstudiantesServlet" method="get">
    Curso <select name="cursoSelected">
        <c:forEach var="c" items="${listaCurso}"><option ${c == curso ? 'selected' : ''}><c:out value="${c}"/></option></c:forEach>
    </select>
    <input type="submit" value="Ver">
</form>
<c:if test="${not empty curso}">
    <table>
        <tr><th>Rut</th><th>Nombre</th></tr>
        <c:forEach var="estudiante" items="${listaEstudiante}">
            <tr><td><c:out value="${estudiante[0]}"/></td><td><c:out value="${estudiante[1]}"/></td></tr>
        </c:forEach>
    </table>
    <h2>Crear estudiante en <c:out value="${curso}"/></h2>
    <form action="CrearEstudiante" method="post">
        <input type="hidden" name="cursoCrear" value="<c:out value="${curso}"/>">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        Nombre <input name="nombre">
        Rut <input name="rut" size="8"> - <input name="id" size="1">
        Apoderado <select name="apoderado">
            <c:if test="${empty listaApoderado}"><option value=""></option></c:if>
            <c:forEach var="apoderado" items="${listaApoderado}"><option value="<c:out value="${apoderado[0]}"/>"><c:out value="${apoderado[1]}"/></option></c:forEach>
        </select>
        <input type="submit" value="Crear">
    </form>
    <h2>Eliminar estudiante</h2>
    <form action="EliminarEstudiante" method="post">
        <input type="hidden" name="cursoSelected" value="<c:out value="${curso}"/>">
        Rut <input name="rut" size="8"> - <input name="id" size="1">
        <input type="submit" value="Eliminar">
    </form>
</c:if>
</body>
</html>
